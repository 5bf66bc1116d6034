/*
 * Lists the SDK modules as enum constants, each carrying a lowercase identifier in value. The
 * identifier drops separators and can differ from the constant name: SCREEN_RECORD maps to
 * screenrecord, GPM_MONITOR to gpm and DEBUG_SDK to debug.
 */
package sdk.main

internal enum class ModuleName(val value: String) {
    AD("ad"),
    ADJUST("adjust"),
    DEBUG_SDK("debug"),
    DOWNLOAD("download"),
    GPM_MONITOR("gpm"),
    IM("im"),
    LIVE("live"),
    LOCATION("location"),
    MARKETING("marketing"),
    MEDIA_UPLOAD("mediaupload"),
    PUSH("push"),
    RATING("rating"),
    RN("rn"),
    SCREEN_RECORD("screenrecord"),
    SHARE("share"),
    THANOS("thanos"),
    TRANSLATE("translate"),
    UDP("udp"),
    UPGRADE("upgrade"),
    VOICE("voice"),
    WEB_EDITOR("webeditor"),

    /**
     * The constants from here on form a second group, separated from the first only by a blank
     * line.
     */
    AB_TEST("abtest"),
    CD_KEY("cdkey"),
    CRASH("crash"),
    FILE_UPLOAD("fileupload"),
    FLOATING("floating"),
    GAME_INFO("gameinfo"),
    GODZILLA("godzilla"),
    LOC_COM("loccom"),
    LOG("log"),
    MONITOR("monitor"),
    NET_DIAGNOSE("netdiagnose"),
    NOTICE("notice"),
    PRIVACY("privacy"),
    RED_PACKET("redpacket"),
    SECURE("secure"),
    WEBVIEW("webview");

}
