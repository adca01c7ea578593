// Stand-in for the ShanHu ad SDK's ADFeed builder (Tencent, not served): see shanhuAD.b_2.
package com.tencent.ep.shanhuad.adpublic.adbuilder;

public class ADFeed extends shanhuAD.b_2 {
}
