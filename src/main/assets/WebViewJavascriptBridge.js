// The page's side of NanfengGameActivity's bridge, loaded after each page. A game calls
// gameBridge.callNative(method, args, callback): the call goes to the native
// gameBridge_core.callNative(callbackId, method, argsJson), and the native side answers through
// gameBridge.dispatchMessageFromNative(callbackId, argsJson), which calls that call's callback with
// the answer's values. The loader joins the lines and drops the lines that are comments: each
// statement ends with a semicolon, and a comment stands on a line of its own.
(function () {
    if (window.gameBridge) {
        return;
    }
    var callbacks = {};
    var nextCallbackId = 1;
    window.gameBridge = {
        callNative: function (method, args, callback) {
            var callbackId = String(nextCallbackId++);
            if (typeof callback === 'function') {
                callbacks[callbackId] = callback;
            }
            gameBridge_core.callNative(callbackId, method, JSON.stringify(args || []));
        },
        dispatchMessageFromNative: function (callbackId, argsJson) {
            var callback = callbacks[callbackId];
            if (callback) {
                delete callbacks[callbackId];
                callback.apply(null, JSON.parse(argsJson));
            }
        }
    };
})();
