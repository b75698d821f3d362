/*
 * Holds a help tip's title and text plus a forceDisplay flag, all set only through the
 * constructors; the two-argument constructor passes false for the flag.
 */
package rpc.help;

public class HelpTip {
    String  tip,
            tipTitle;
    boolean forceDisplay;

    public HelpTip(String title, String tip) {

        this(title, tip, false);

    }

    public HelpTip(String title, String tip, boolean forceDisplay) {

        tipTitle = title;

        this.tip = tip;

        this.forceDisplay = forceDisplay;

    }

    public String getTip() {

        return tip;

    }

    public String getTipTitle() {

        return tipTitle;

    }

    public boolean isForceDisplay() {

        return forceDisplay;

    }
}
