// Stand-in for material-dialogs (com.afollestad; the served 0.9.x needs the com.android.support
// libraries, which are not served): the button a callback was run for.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
