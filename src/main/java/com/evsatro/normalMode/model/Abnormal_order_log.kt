/*
 * Holds one record as plain mutable properties, mostly paired old and new values of the same
 * field; every property has a default, so an instance can be built empty and filled in later.
 */
package com.evsatro.normalMode.model

import java.io.Serializable

/**
 * Because this is a data class, equals, hashCode and copy use all constructor properties. No
 * serialVersionUID is declared, so Java serialization derives one from the class shape, and adding
 * or renaming a property breaks reading previously serialized instances.
 */
data class Abnormal_order_log(
    var create_time: String? = null,
    var desc: String? = null,
    var relate_id: String? = null,
    var role: String? = null,
    var new_pay_fee: String? = null,
    var old_pay_fee: String? = null,

    var new_merchant_pay_fee: String? = null,
    var old_merchant_pay_fee: String? = null,

    var new_distance: String? = null,
    var old_distance: String? = null,

    var new_customer_tag:String?=null,

    var old_get_address:String?=null,
    var new_get_address:String?=null,
    var old_get_tag:String?=null,
    var new_get_tag:String?=null,

    var old_customer_address:String?=null,
    var new_customer_address:String?=null,
    var old_customer_tag:String?=null,

    var contact_name:String?=null,
    var contact_tel:String?=null,

    var is_deduct:Int=0,

    var abnormal_type:String?=null,
    var picture_proof:String?=null,
    var abnormal_txt:String?=null,
) : Serializable
