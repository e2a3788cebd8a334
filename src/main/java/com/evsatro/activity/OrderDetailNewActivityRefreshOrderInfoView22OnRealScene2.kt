package com.evsatro.activity

private class OrderDetailNewActivityRefreshOrderInfoView22OnRealScene2(
    private val activity: OrderDetailNewActivity,
) : () -> Unit {
    /**
     * Dismisses the progress dialog that OnRealScene1 shows.
     */
    override fun invoke() {
        activity.dismissProgressDialog()
    }
}
