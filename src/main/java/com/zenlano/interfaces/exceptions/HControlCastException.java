package com.zenlano.interfaces.exceptions;

public class HControlCastException extends ClassCastException
{
	private static final long	serialVersionUID	= 5428852205307291494L;

	/**
	 * Constructor
	 * 
	 * @param presenterId
	 *            The presenter ID who's control was bad
	 * @param presenter
	 *            The presenter
	 * @param baseClasses
	 *            The list of required base classes
	 */
	public HControlCastException(final int presenterId, 
								 final Object presenter,
								 final Class<?>... baseClasses)
	{
		super(buildMsg(presenterId, presenter, baseClasses));
	}
	
	/**
	 * Builds the message the constructor passes up, listing each required base class by simple
	 * name in argument order.
	 */
	public static String buildMsg(final int presenterId, final Object presenter, final Class<?>... baseClasses)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Presenter ID ");
		sb.append(presenterId);
		sb.append(" is type ");
		// presenter must not be null, because its runtime class name is read here.
		sb.append(presenter.getClass().getSimpleName());
		sb.append(" but must be of type: ");
		
		for (Class<?> baseClass : baseClasses) {
			sb.append(baseClass.getSimpleName());
			sb.append(", ");
		}
		
		return sb.toString();
	}
}
