package unnamed

class ActionListRunner {

    val actions = ListenerList<ActionItem>(arrayOfNulls<ActionItem>(16))

    suspend fun runActions(color: ColorValue) {
        val list = this.actions
        // The backing array and the count are read once, before iterating.
        val content = list.content
        val count = list.size

        // Actions added during the run are skipped because count was read before the loop.
        for (i in 0 until count) {
            val action = content[i] as ActionItem
            val context = ActionContext(color, 10)
            ActionsHelper.invokeAction(action, context)
        }
    }
}
