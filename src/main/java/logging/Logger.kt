package logging

object Logger {

    @JvmField
    val forest = BroadcastTree()

    /**
     * Volatile so every thread sees a newly assigned array; each loop iterates the array read when
     * it began.
     */
    @JvmField
    @Volatile
    var trees = emptyArray<Tree>()

    /** Logs a debug message to every installed tree. */
    fun debug(message: String?, vararg args: Any?) = forest.logMessage(message, *args)

     abstract class Tree {

        /**
         * Logs an exception.
         */
        abstract fun logException(exception: Exception?)

        /**
         * Logs a message with optional format args.
         */
        abstract fun logMessage(message: String?, vararg args: Any?)

        /**
         * Logs the given arguments.
         */
        abstract fun logArgs(vararg args: Any?)

        /** Logs a debug message; the same as [logMessage]. */
        fun d(message: String?, vararg args: Any?) = logMessage(message, *args)

        /** Logs a message; the same as [logMessage]. */
        fun log(message: String?, vararg args: Any?) = logMessage(message, *args)

    }

    /**
     * Forwards each call to every tree in trees; with none installed, calls do nothing.
     */
    class BroadcastTree : Tree() {

        override fun logException(exception: Exception?) {
            for (tree in trees) {
                tree.logException(exception)
            }
        }

        override fun logMessage(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.logMessage(message, *args)
            }
        }

        override fun logArgs(vararg args: Any?) {
            for (tree in trees) {
                tree.logArgs(*args)
            }
        }

    }

}
