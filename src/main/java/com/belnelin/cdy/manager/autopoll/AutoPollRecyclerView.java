package com.belnelin.cdy.manager.autopoll;

public class AutoPollRecyclerView {
}
