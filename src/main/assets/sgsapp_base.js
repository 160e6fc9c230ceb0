// The page side of the app's native bridge (com.elmelix.unite.h5platform.NativeBridge, registered by
// NativeWebView as window.nativeBridge). A page that loads sgsapp_base.js gets it from the app's assets
// (BaseWebViewActivity.shouldInterceptRequest).
// sgsApp.run(className, func, params, callback) calls nativeBridge.run(className, func, params, callbackId) for
// the plug-ins named in sgsapp_jsbridge.properties; the app answers through window.__nativeCallBack(id, result)
// and sends events through window.SgsAppWebEvent.fireEvent(name, params).
(function () {
    if (window.sgsApp) {
        return;
    }
    var callbacks = {};
    var next = 0;
    var listeners = {};
    window.sgsApp = {
        run: function (className, func, params, callback) {
            var id = 0;
            if (callback) {
                id = ++next;
                callbacks[id] = callback;
            }
            var text = typeof params === "string" ? params : JSON.stringify(params || {});
            window.nativeBridge.run(className, func, text, id);
        }
    };
    window.__nativeCallBack = function (id, result) {
        var callback = callbacks[id];
        if (callback) {
            delete callbacks[id];
            callback(result);
        }
    };
    window.SgsAppWebEvent = {
        addEventListener: function (name, listener) {
            (listeners[name] = listeners[name] || []).push(listener);
        },
        fireEvent: function (name, params) {
            var list = listeners[name] || [];
            for (var i = 0; i < list.length; i++) {
                list[i](params);
            }
        }
    };
})();
