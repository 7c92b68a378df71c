/*
 * Package-private marker type that adds nothing to Token.
 */
package com.sap.logging.core;

import com.sap.text.convert.Token;

interface LogHandler extends Token {}
