package pl.garrofen.feature.webcontent.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The screen's title and HTML come from its arguments, so it holds no state of its own.
 */
@HiltViewModel
class WebContentViewModel @Inject constructor() : ViewModel()
