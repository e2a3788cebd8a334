// Stand-in for the navigation SDK's com.qq.taf.jce.JceStruct (not served by any registry): the base of the JCE wire structs (the taf serialisation library).
package com.qq.taf.jce;

public abstract class JceStruct {
}
