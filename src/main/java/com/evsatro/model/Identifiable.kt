package com.evsatro.model

/** 提供对象的标识 */
interface Identifiable { val identifier: String }
