package edu.uw.ext.framework.account;

/**
 * A broker's account; a broker's provider implements it.
 */
public interface Account
{
}
