package me.jessyan.armscomponent.commonres.xview;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 承载 XViewSupportFragment 的 Activity
 */
public abstract class XViewSupportActivity extends SupportActivity {
}
