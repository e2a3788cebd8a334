package com.evsatro.activity.verified

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The real-name form of VerifiedActivity: the four text fields as LiveData (empty until set),
 * the uploaded ID photo urls, the verification status and the flags that tell a recognition
 * fill from a user edit.
 */
class VerifiedActivityViewModel : ViewModel() {
    private val _realName = MutableLiveData("")
    val realName: LiveData<String> = _realName
    private val _idCard = MutableLiveData("")
    val idCard: LiveData<String> = _idCard
    private val _startTime = MutableLiveData("")
    val startTime: LiveData<String> = _startTime
    private val _expireTime = MutableLiveData("")
    val expireTime: LiveData<String> = _expireTime

    /** True once the verification has passed, so leaving needs no reminder. */
    var isSuccess = false
    var clearName = true
    var clearId = true
    var clearTime = true

    /** The server's verification status; -1 until loaded. */
    var status = -1
    var id_card_fornt = ""
    var id_card_back = ""
    var id_card_hard = ""

    fun setRealName(value: String) {
        _realName.value = value
    }

    fun setIdCard(value: String) {
        _idCard.value = value
    }

    fun setStartTime(value: String) {
        _startTime.value = value
    }

    fun setExpireTime(value: String) {
        _expireTime.value = value
    }
}
