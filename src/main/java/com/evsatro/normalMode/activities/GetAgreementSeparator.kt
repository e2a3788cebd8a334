package com.evsatro.normalMode.activities

// Maps every update time to a comma when joining
internal object GetAgreementSeparator : Function1<String, CharSequence> {
    /**
     * Each element is replaced by this string, whatever its value.
     */
    override fun invoke(it: String): CharSequence = ","
}
