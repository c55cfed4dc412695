package uts.sdk.modules.uqstBarColor;

/**
 * 密封类，防止被第三方实例化该对象。
 */
public final class R {
    private R() {
    }
}
