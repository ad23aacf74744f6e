/* Stand-in: the app's MainActivity until issue 10 brings it back from pending/ (the push service's notifications open it). */
package com.pelbetia.websocialnative

class MainActivity : android.app.Activity()
