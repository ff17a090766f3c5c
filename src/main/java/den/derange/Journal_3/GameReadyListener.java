/*
 * Asks the user, once loading ends, whether to open the game. Yes goes to OpenGameClickListener,
 * which launches it through the activity. No goes to ShowAdClickListener, which shows an ad on
 * that same activity. A failure is only logged.
 */
package den.derange.Journal_3;

import android.app.AlertDialog;
import android.util.Log;

class GameReadyListener implements MainActivity.LoadingListener {

    /**
     * Read by ShowAdClickListener through the listener it is given.
     */
    final MainActivity activity;

    GameReadyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadingFinished() {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.dialog_title))
                .setMessage(activity.getString(R.string.dialog_message))
                .setPositiveButton(activity.getString(R.string.dialog_yes), new OpenGameClickListener(activity))
                .setNegativeButton(activity.getString(R.string.dialog_no), new ShowAdClickListener(this))
                .create()
                .show();
    }

    @Override
    public void onFailure() {
        Log.e("Failed", "!!!!");
    }
}
