// Stand-in for the UpdateAppUtils library, not the real SDK: look of the update dialog.
package model;

/**
 * Look of the update dialog: "PLENTIFUL" shows the title and the release notes, "SIMPLE" only the
 * title.
 */
public class UiConfig {

    public static final String PLENTIFUL = "PLENTIFUL";
    public static final String SIMPLE = "SIMPLE";

    private String uiType = PLENTIFUL;

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
