package den.derange.Journal_3;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void startShowsTitleAndInstallOnly() {
        assertEquals(View.VISIBLE, visibility(R.id.titleText));
        assertEquals(View.VISIBLE, visibility(R.id.button_install));
        assertEquals(View.GONE, visibility(R.id.button_launch));
    }
}
