package ui.dialog.list;

/**
 * The view ids that the row layouts give their control and their text.
 */
final class Ids {
    /**
     * Package-level copies that the tests use to find a row's control and text.
     */
    static final int md_control = R.id.md_control;
    static final int md_title = R.id.md_title;
}
