package app.event.report

/**
 * Holds, as mutable strings, the fields of one reported event: user and device identifiers, page
 * and position, app version and identity, timestamp, view and image data, and free-form extras.
 */
class EventParams(
    var userID: String, // app 用户id
    var userToken: String,
    var appType: String,
    var mobile: String,
    var ai: String,
    var imei: String,
    var oaid: String,

    var pageKey: String,
    var type: String,
    var pos: String,

    var version: String, //版本号
    var appId: String,
    var appName: String,
    var timeStamp: String, //时间戳
    var viewID: String,
    var imgUrl: String,
    var host: String,
    var event: String,
    var pageName: String,
    var umId: String,
    var phoneModel: String,
    var phoneBrand: String,
    var phoneVersion: String,
    var userData: String,
    var extra: String,
)
