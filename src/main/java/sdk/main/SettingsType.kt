/*
 * Marks a settings request as SDK or APP, with integer codes 1 and 2.
 */
package sdk.main

enum class SettingsType(val type: Int) {
    SDK(1),
    APP(2);
}
