// Stand-in for zxinglibrary (com.yzq.zxinglibrary), not served by Maven Central: the scanner's
// options, passed in the Intent extra "zxingConfig".
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/** Scanner options. The stand-in scanner has no sound, vibration or bottom bar to apply them to. */
public class ZxingConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean playBeep = true, shake = true, showbottomLayout = true;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setShowbottomLayout(boolean showbottomLayout) {
        this.showbottomLayout = showbottomLayout;
    }
}
