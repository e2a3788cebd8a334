/*
 * Hosts the personal-center screen. It obtains an activity-scoped MinePublicViewModel, passes it
 * the launch mode, and then places the fragment ThemeUIManager currently returns into the content
 * frame. It listens on EventBus for a user-info refresh request and asks the view model for
 * courier location status on every resume. Teardown unregisters the bus and cancels OkHttp
 * requests tagged with this class.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelLazy
import com.example.runfastpeisong.databinding.ActivityMineCenterNewBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.model.MessageEvent
import com.evsatro.pop.ShowFirstSortTipsPop
import com.evsatro.themeUI.ThemeUIManager
import com.evsatro.themeUI.viewModel.MinePublicViewModel
import com.zhy.http.okhttp.OkHttpUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewMineCenterActivity : BaseViewBindActivity<ActivityMineCenterNewBinding>() {

    /**
     * The lazy resolves against this activity's store and default factory, so the instance lives
     * as long as this activity's ViewModelStore.
     */
    private val viewModelLazy = ViewModelLazy(MinePublicViewModel::class,
    { this.viewModelStore },
    { this.defaultViewModelProviderFactory }, { this.defaultViewModelCreationExtras })
    private val viewModel by viewModelLazy
    override fun getViewBinding(inflater: LayoutInflater): ActivityMineCenterNewBinding {
        return ActivityMineCenterNewBinding.inflate(layoutInflater)
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        if (viewModel.isShowFirstSortTips())
            ShowFirstSortTipsPop(this).show()
        // The mode is passed to the view model before the fragment transaction is committed.
        viewModel.updateMode(intent.getIntExtra("mode",0))
        showFragment()
    }

    private fun showFragment() {
        supportFragmentManager.beginTransaction().replace(binding.flContent.id,
            ThemeUIManager.getCurrentMineFragment()).commit()
    }

    /**
     * Runs on the main thread; MessageEvents with any other action are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun fetchUser(messageEvent: MessageEvent) {
        if ("getUserInfo" == messageEvent.action) {
            viewModel.getUserInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.getCourierLocationStatus()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        OkHttpUtils.getInstance().cancelTag(NewMineCenterActivity::class.java)
        super.onDestroy()
    }

}
