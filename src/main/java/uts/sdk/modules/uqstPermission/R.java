package uts.sdk.modules.uqstPermission;

/**
 * 密封类，防止被第三方实例化该对象。
 */
public final class R {
    private R() {
    }
}
