package lib.mylibutils

object UtiLibThreadKotlin {
    /**
     * A piece of work handed to UtilLibKotlin.handlerDoWork.
     */
    interface IHandler {
        /**
         * Runs on the main thread when posted through handlerDoWork.
         */
        fun onWork()
    }
}
