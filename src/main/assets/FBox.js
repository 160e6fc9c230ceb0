// The page side of the app's message bridge (com.elmelix.hybridbridge.JsBridge, exposed as FBoxBridge):
// FBox.call(action, data, callback) posts {action, callbackId, data}; the app answers through
// FBox.onResult(callbackId, json).
(function () {
    if (window.scriptInjected) {
        return;
    }
    window.scriptInjected = true;
    var callbacks = {};
    var next = 0;
    window.FBox = {
        call: function (action, data, callback) {
            var id = callback ? String(++next) : "";
            if (callback) {
                callbacks[id] = callback;
            }
            window.FBoxBridge.postMessage(JSON.stringify({action: action, callbackId: id, data: data || {}}));
        },
        onResult: function (id, json) {
            var callback = callbacks[id];
            if (!callback) {
                return;
            }
            delete callbacks[id];
            var value;
            try {
                value = JSON.parse(json);
            } catch (e) {
                value = json;
            }
            callback(value);
        }
    };
})();
