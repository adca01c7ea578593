// Stand-in for the ShanHu ad SDK's ADNative builder (Tencent, not served): see shanhuAD.b_2.
package com.tencent.ep.shanhuad.adpublic.adbuilder;

public class ADNative extends shanhuAD.b_2 {
}
