package infotech.game.tensecondchallenge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensHomeWithItsViewsBound() {
        HomeActivity home = Screens.home();

        assertNotNull(home.findViewById(R.id.layoutStart));
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgViewAdUnloack).getVisibility());
        assertNotNull(((android.widget.ImageView) home.findViewById(R.id.imgVolume)).getDrawable());
        assertTrue(home.getWindow().getDecorView().isShown());
    }
}
