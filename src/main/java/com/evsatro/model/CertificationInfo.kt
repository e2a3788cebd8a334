/*
 * Holds a user's identity document and bank card details, read and written by Gson under the
 * snake_case keys given in the annotations. toMap rebuilds those keys for a request, and check
 * validates the fields in a fixed order, returning the first failing prompt or an empty string
 * when every rule passes. smsCode is @Transient, so Gson skips it and it has to be set by the
 * caller before check can pass.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * The defaults of "" apply only when the constructor is called from Kotlin, so fields Gson leaves
 * unset can still be null, which every check treats like empty.
 */
data class CertificationInfo(
    @SerializedName("account_name") val accountName: String? = "", // 银行卡户名(姓名)
    @SerializedName("cert_type")    val certType: String? = "", // 证件类型
    @SerializedName("cert_no")  val certNo: String? = "", // 证件号码
    @SerializedName("validite_start_time") val validityStartTime: String? = "", // 证件有效期起始时间
    @SerializedName("validite_end_time")    val validityEndTime: String? = "", // 证件有效期终止时间
    @SerializedName("card_user_name") val cardUserName: String? = "", // 银行卡户名(姓名)
    @SerializedName("card_no")      val cardNo: String? = "", // 银行卡号
    @SerializedName("card_province") val cardProvince: String? = "", // 开户行所在省
    @SerializedName("card_city")    val cardCity: String? = "",  // 开户行所在市

    @SerializedName("tel")    val telephone: String? = "",  // 手机号
    @SerializedName("card_province_name")    val cardProvinceName: String? = "",  // 银行卡开户行所在省
    @SerializedName("card_city_name")    val cardCityName: String? = "",  // 银行卡开户行所在市

    @Transient var smsCode: String? = ""    // 短信验证码
) {
    // 构建 Map
    fun toMap(): Map<String, String?> {
        // Unlike Gson output, the map carries sms_code, and it leaves out card_province_name and
        // card_city_name.
        return mapOf(
            "account_name" to accountName,
            "cert_type" to certType,
            "cert_no" to certNo,
            "validite_start_time" to validityStartTime,
            "validite_end_time" to validityEndTime,
            "card_user_name" to cardUserName,
            "card_no" to cardNo,
            "card_province" to cardProvince,
            "card_city" to cardCity,
            "tel" to telephone,

            "sms_code" to smsCode
        )
    }

    // 校验数据
    fun check(): String {
        // The first failing rule wins, so an empty accountName reports only that prompt. The
        // telephone rule checks just a length of at least 7, and the name match is exact string
        // equality.
        return if (accountName.isNullOrEmpty()) {
            "请输入开户名"
        } else if (certType.isNullOrEmpty()) {
            "请选择证件类型"
        } else if (certNo.isNullOrEmpty()) {
            "请输入证件号码"
        } else if(!isValidIdCard(certNo)){
            "请检查证件号码"
        } else if (validityStartTime.isNullOrEmpty() || validityEndTime.isNullOrEmpty()) {
            "请选择证件有效期"
        } else if (cardUserName.isNullOrEmpty()) {
            "请输入持卡人姓名"
        } else if (cardNo.isNullOrEmpty()) {
            "请仔细核对银行卡号"
        } else if (cardProvince.isNullOrEmpty()) {
            "请选择银行卡开户行所在省份"
        } else if (cardCity.isNullOrEmpty()) {
            "请选择银行卡开户行所在市"
        } else if (telephone.isNullOrEmpty()) {
            "请输入手机号"
        } else if (telephone.orEmpty().length < 7) {
            "请检查手机号格式是否正确"
        } else if(accountName!=cardUserName){
            "银行卡户名和姓名不一致"
        }else if (smsCode.isNullOrEmpty()) {        // 短信验证码
            "请输入短信验证码"
        } else {
            ""
        }
    }

    // 校验银行卡号
    fun isValidBankCard(cardNo: String): Boolean {
        val length = cardNo.length
        // The length gate runs first, so a 15-digit number returns false before the checksum.
        if (length !in 16..19) return false
        // The digit-only match guarantees that the per-character toInt below cannot throw.
        if (!cardNo.matches("^[0-9]+$".toRegex())) return false
        var sum = 0
        val numbers = cardNo.map { it.toString().toInt() }
        for (i in numbers.indices.reversed()) {
            var digit = numbers[i]

            // (numbers.size - i) is the 1-based position from the right, so the rightmost check
            // digit is never doubled.
            if ((numbers.size - i) % 2 == 0) {      // 偶数位（从右往左数）
                digit *= 2
                if (digit > 9) {
                    // Subtracting 9 equals adding the two digits of the doubled value, so 7
                    // becomes 14 and then 5.
                    digit -= 9
                }
            }
            sum += digit
        }

        // For "4111111111111111", the leading 4 doubles to 8, seven ones double to 14 and eight
        // ones stay at 8, so the sum is 30 and the result is true.
        return sum % 10 == 0
    }
    // 校验手机号
    private fun isValidPhoneNumber(phoneNumber: String): Boolean {
        // 正则表达式
        val phonePattern = "^1(3[0-9]|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8[0-9]|9[0-35-9])\\d{8}$".toRegex()
        // 使用正则表达式进行校验
        return phonePattern.matches(phoneNumber)
    }
    // 校验身份证号码
    fun isValidIdCard(idCardNumber: String): Boolean {
        // 将身份证号码转换为大写，以防有小写字母 x
        val uppercase = idCardNumber.uppercase(Locale.ROOT)

        // 正则表达式
        val regex = """^\d{15}$|^\d{17}[0-9X]$""".toRegex()

        // 使用正则表达式进行匹配
        return regex.matches(uppercase)
    }
}
