/*
 * Carries precomputed statistics for one numeric column as plain double fields that are filled
 * through setters and read back through getters. Nothing in the class derives one value from
 * another, so whoever fills it must set each value.
 */
package com.zaldetor.datacleaner.dto;

import java.io.Serializable;

/**
 * Number analysis of one numeric column: sum, extremes, mean, spread, deciles, quartiles and the requested percentile.
 */
public class NumberAnalysisDTO implements Serializable
{
	/**
	 * Fixed at 1L, so a serialized instance stays readable after compatible field changes, with
	 * fields that are absent from the stream left at their defaults on read.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Null until setColumnName is called; it is the only reference field, so it is the only one
	 * that can be null.
	 */
	private String columnName = null;
	/**
	 * Every double field starts at 0.0, so a statistic that was never set reads the same as a real
	 * zero.
	 */
	private double highestValue;
	private double lowestValue;
	/**
	 * A double, so a very large sum loses precision beyond 2^53 instead of overflowing.
	 */
	private double sum;
	private double mean;
	/**
	 * Kept apart from variance with no link between them: after setVariance(4.0) alone,
	 * getStandardDeviation still returns 0.0 rather than 2.0.
	 */
	private double standardDeviation;
	private double variance;
	private double geometricMean;
	private double decile1;
	private double decile2;
	private double decile3;
	private double decile4;
	private double decile6;
	private double decile7;
	private double decile8;
	private double decile9;
	private double quartile1;
	private double quartile2;
	private double quartile3;
	private double quartile4;
	/**
	 * Holds only the value found for the requested percentile; the percentile that was asked for
	 * is not stored in this object.
	 */
	private double desiredPercentileValue;

	public String getColumnName()
	{
		return columnName;
	}

	public void setColumnName(final String columnName)
	{
		this.columnName = columnName;
	}

	public double getHighestValue()
	{
		return highestValue;
	}

	public void setHighestValue(final double highestValue)
	{
		this.highestValue = highestValue;
	}

	public double getLowestValue()
	{
		return lowestValue;
	}

	public void setLowestValue(final double lowestValue)
	{
		this.lowestValue = lowestValue;
	}

	public double getSum()
	{
		return sum;
	}

	public void setSum(final double sum)
	{
		this.sum = sum;
	}

	public double getMean()
	{
		return mean;
	}

	public void setMean(final double mean)
	{
		this.mean = mean;
	}

	public double getStandardDeviation()
	{
		return standardDeviation;
	}

	public void setStandardDeviation(final double standardDeviation)
	{
		this.standardDeviation = standardDeviation;
	}

	public double getVariance()
	{
		return variance;
	}

	public void setVariance(final double variance)
	{
		this.variance = variance;
	}

	public double getGeometricMean()
	{
		return geometricMean;
	}

	public void setGeometricMean(final double geometricMean)
	{
		this.geometricMean = geometricMean;
	}

	public double getDecile1()
	{
		return decile1;
	}

	public void setDecile1(final double decile1)
	{
		this.decile1 = decile1;
	}

	public double getDecile2()
	{
		return decile2;
	}

	public void setDecile2(final double decile2)
	{
		this.decile2 = decile2;
	}

	public double getDecile3()
	{
		return decile3;
	}

	public void setDecile3(final double decile3)
	{
		this.decile3 = decile3;
	}

	public double getDecile4()
	{
		return decile4;
	}

	public void setDecile4(final double decile4)
	{
		this.decile4 = decile4;
	}

	public double getDecile6()
	{
		return decile6;
	}

	public void setDecile6(final double decile6)
	{
		this.decile6 = decile6;
	}

	public double getDecile7()
	{
		return decile7;
	}

	public void setDecile7(final double decile7)
	{
		this.decile7 = decile7;
	}

	public double getDecile8()
	{
		return decile8;
	}

	public void setDecile8(final double decile8)
	{
		this.decile8 = decile8;
	}

	public double getDecile9()
	{
		return decile9;
	}

	public void setDecile9(final double decile9)
	{
		this.decile9 = decile9;
	}

	public double getQuartile1()
	{
		return quartile1;
	}

	public void setQuartile1(final double quartile1)
	{
		this.quartile1 = quartile1;
	}

	public double getQuartile2()
	{
		return quartile2;
	}

	public void setQuartile2(final double quartile2)
	{
		this.quartile2 = quartile2;
	}

	public double getQuartile3()
	{
		return quartile3;
	}

	public void setQuartile3(final double quartile3)
	{
		this.quartile3 = quartile3;
	}

	public double getQuartile4()
	{
		return quartile4;
	}

	public void setQuartile4(final double quartile4)
	{
		this.quartile4 = quartile4;
	}

	public double getDesiredPercentileValue()
	{
		return desiredPercentileValue;
	}

	/**
	 * Stores the value as given; no range or NaN check is made, so NaN or an infinity passes
	 * through unchanged.
	 */
	public void setDesiredPercentileValue(final double desiredPercentileValue)
	{
		this.desiredPercentileValue = desiredPercentileValue;
	}
}
