// Stand-in for the ShanHu ad SDK's ADCard builder (Tencent, not served): see shanhuAD.b_2.
package com.tencent.ep.shanhuad.adpublic.adbuilder;

public class ADCard extends shanhuAD.b_2 {
}
