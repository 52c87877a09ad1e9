package com.ellano.app.bean;

import java.io.Serializable;

/**
 * Empty Serializable type. It declares no fields and no serialVersionUID.
 */
public class Busy implements Serializable{
}
