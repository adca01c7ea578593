// Stand-in for the ShanHu ad SDK's ADDownLoad builder (Tencent, not served): see shanhuAD.b_2.
package com.tencent.ep.shanhuad.adpublic.adbuilder;

public class ADDownLoad extends shanhuAD.b_2 {
}
