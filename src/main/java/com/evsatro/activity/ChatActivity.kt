package com.evsatro.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Chat about an order (extra "order_id", from the order screen's contact sheet) or with the team
 * (no extra, from the home menu). The chat itself is not written yet (issue 13).
 */
class ChatActivity : AppCompatActivity()
