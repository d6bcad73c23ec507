// Stand-in for the UpdateAppUtils library, not the real SDK: look of the update dialog.
package model;

/**
 * Look of the update dialog. The only look here shows the title and the release notes
 * ("PLENTIFUL"), so the chosen type is not kept.
 */
public class UiConfig {

    /**
     * Ignored; UpdateAppUtils keeps the type.
     */
    public void setUiType(String uiType) {
    }
}
