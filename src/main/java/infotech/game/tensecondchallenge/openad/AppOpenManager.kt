package infotech.game.tensecondchallenge.openad

/**
 * App-open ads. internalCall is set before the app itself sends the user out (share, purchase),
 * so that the return to the app is known as the app's own.
 */
class AppOpenManager {

    companion object {
        var internalCall = false
    }
}
