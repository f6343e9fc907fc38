/*
 * Robolectric checks of app start. The launcher reaches home with its views bound, and the private
 * root-check helper counts a command as found only when it succeeds.
 */
package infotech.game.tensecondchallenge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.Screens;
import infotech.game.tensecondchallenge.constant.ConstantMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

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

    /** The splash's root check runs "which su": a which that finds nothing exits 1, and is no find. */
    @Test
    public void aRootCheckCommandCountsOnlyWhenItFindsTheBinary() throws Exception {
        // The helper is private and static, so it is reached by reflection and invoked with a null
        // receiver.
        Method canExecuteCommand = ConstantMethod.class.getDeclaredMethod("canExecuteCommand", String.class);
        canExecuteCommand.setAccessible(true);

        assertFalse((Boolean) canExecuteCommand.invoke(null, "which no-such-binary"));
        // Relies on sh being on the path of the machine running the tests.
        assertTrue((Boolean) canExecuteCommand.invoke(null, "which sh"));
    }
}
