package com.galbelio.pojo

/**
 * Extra data of a purchase (source, placement) handed to the validation function.
 */
class Meta {
    val additionalParams = HashMap<String, Any>()
}
