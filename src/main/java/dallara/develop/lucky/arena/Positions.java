/*
 * Turns two "x,y,z" corner strings into an axis-aligned box by sorting each axis into a minimum
 * and a maximum, e.g. "10,64,-5" and "2,70,3" give min 2,64,-5 and max 10,70,3.
 */
package dallara.develop.lucky.arena;

class Positions
{	
	private int[] minPosition = new int[3];
	private int[] maxPosition = new int[3];
	
	public Positions(String pos1, String pos2)
	{
		String[] arrPos1 = pos1.split(",");
		String[] arrPos2 = pos2.split(",");

		set(0, arrPos1, arrPos2);
		set(1, arrPos1, arrPos2);
		set(2, arrPos1, arrPos2);		
	}

	private void set(int i, String[] arrPos1, String[] arrPos2)
	{
		int k1 = Integer.parseInt(arrPos1[i]);
		int k2 = Integer.parseInt(arrPos2[i]);
		
		if (k1 > k2)
		{
			maxPosition[i]=k1;
			minPosition[i]=k2;
		}
		else
		{
			maxPosition[i]=k2;
			minPosition[i]=k1;
		}
	}

	public int[] getMin()
	{
		return minPosition;
	}

	public int[] getMax()
	{
		return maxPosition;
	}
}
