package infotech.game.tensecondchallenge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import com.android.billingclient.api.BillingClient;

import infotech.game.tensecondchallenge.activity.AddPlayerActivity;
import infotech.game.tensecondchallenge.activity.CategoryActivity;
import infotech.game.tensecondchallenge.activity.HomeActivity;
import infotech.game.tensecondchallenge.activity.MainActivity;
import infotech.game.tensecondchallenge.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Walks the app as a user does: from the launcher, screen to screen, through its own intents. */
public final class Screens {

    private Screens() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity and waits out the splash; returns the home screen. */
    public static HomeActivity home() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idle(2000);
        return next(splash, HomeActivity.class);
    }

    /** Home, then Start: the category list. */
    public static CategoryActivity categories() {
        HomeActivity home = home();
        click(home, R.id.layoutStart);
        return next(home, CategoryActivity.class);
    }

    /** Start, Kids, then start with the two default players: a round. */
    public static MainActivity round() {
        CategoryActivity categories = categories();
        tapCategory(list(categories), 0);
        AddPlayerActivity players = next(categories, AddPlayerActivity.class);
        click(players, R.id.btnLetStart);
        return next(players, MainActivity.class);
    }

    /** Taps a category's name in the laid-out list. */
    public static void tapCategory(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.row_item_txt_name).performClick();
        idle(0);
    }

    /** Builds the activity that {@code from} started last, after checking it is the expected one. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Hands a finished activity's result back to the one that started it for result. */
    public static void returnResult(Activity caller, Activity finished, Intent request) {
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lays the list out so that its rows are bound. */
    public static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The row at position of a laid-out list. */
    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Makes the billing stand-in own the remove-ads product, or nothing. */
    public static void ownRemoveAds(boolean owned) {
        if (owned) {
            BillingClient.setOwnedProductsForTest("10second");
        } else {
            BillingClient.setOwnedProductsForTest();
        }
    }
}
