/*
 * Runs the busybox command on a thread that the constructor starts, then reports the result to the
 * given activity, which must be a SplashActivity, through setText. The report uses the first
 * output line that contains a digit, or the last line read if no line does. If starting the
 * process or reading its output throws, the no-busybox text is reported instead.
 */
package infotech.game.tensecondchallenge.root_check;

import android.app.Activity;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.activity.SplashActivity;

import java.util.Scanner;

public class CheckBusyBox implements Runnable{

    private static Activity activity;
    public Thread t;

    public CheckBusyBox(Activity activity) {
        CheckBusyBox.activity = activity;
        t = new Thread(this,"CheckBusyBox");
        t.start();
    }

    @Override
    public void run() {
        CheckBusyBox.busybox();
    }

    private static void busybox(){
        try {
            Process p = Runtime.getRuntime().exec("busybox");

            // If the command prints no lines, line stays null and the report ends with the text
            // null.
            String line = null;
            Scanner s = new Scanner(p.getInputStream());
            // stop at the first output line that contains a digit
            readLines:
            while (s.hasNextLine()) {
                line = s.nextLine();
                for (char c : line.toCharArray()) {
                    if (Character.isDigit(c)) {
                        break readLines;
                    }
                }
            }
            s.close();
            ((SplashActivity) activity).setText(
                    new StringBuilder(activity.getString(R.string.yes_busybox)).append(" ").append(line));
        } catch (Exception e) {
            ((SplashActivity) activity).setText(activity.getString(R.string.no_busybox));
        }
    }
}
