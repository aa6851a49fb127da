package com.dordavel.channel.plugin.android.activity.chat

import androidx.appcompat.app.AppCompatActivity

internal class ChatActivity : AppCompatActivity()
