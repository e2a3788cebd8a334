package com.evsatro.normalMode.activities

internal object GetAgreementSeparator2 : Function1<String, CharSequence> {
    /**
     * Each element is replaced by this string, whatever its value.
     */
    override fun invoke(it: String): CharSequence = ","
}
