package com.evsatro.activity

private class OrderDetailNewActivityRefreshOrderInfoView22OnRealScene1(
    private val activity: OrderDetailNewActivity,
) : () -> Unit {
    /**
     * Shows the progress dialog; OnRealScene2 is the matching dismiss.
     */
    override fun invoke() {
        activity.showProgressDialog()
    }
}
