package com.dratarel.design.ui.keyboard

// A sealed class to represent all possible actions from the numeric keyboard.
sealed class KeyboardAction {

    // Represents a number key being pressed (e.g., '1', '2')
    class NumberKey(val number: Int) : KeyboardAction()

    // Represents the backspace key being pressed
    data object BackspaceKey : KeyboardAction()

    // A placeholder for an empty key
    data object BlankKey : KeyboardAction()

    // Represents the biometrics key being pressed.
    data object BiometricsKey : KeyboardAction()

}
