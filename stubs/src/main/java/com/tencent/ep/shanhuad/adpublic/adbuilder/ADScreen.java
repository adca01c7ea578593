// Stand-in for the ShanHu ad SDK's ADScreen builder (Tencent, not served): see shanhuAD.b_2.
package com.tencent.ep.shanhuad.adpublic.adbuilder;

public class ADScreen extends shanhuAD.b_2 {
}
