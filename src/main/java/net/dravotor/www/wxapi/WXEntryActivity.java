/*
 * Adds no members, so all behavior comes unchanged from AbsWXCallbackActivity.
 */
package net.dravotor.www.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {

}
