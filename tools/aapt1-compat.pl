#!/usr/bin/perl
# Rewrites an AAR's res/ (written for aapt2) in place so that aapt v1 accepts it:
# <macro> inlined, <id name=..> -> <item type="id" ..>, ="@id/ -> ="@+id/ outside values,
# <dimen>N%</dimen> -> <item type="dimen">; in a declare-styleable: format= dropped from
# android: attrs, repeated <attr/> dropped.
use strict; use warnings;
my @files = map { glob("$_/*/*.xml") } @ARGV;
sub slurp { open my $h, '<', $_[0] or die "$_[0]: $!"; local $/; scalar <$h> }
my %macro;
for my $f (grep m{/values[^/]*/[^/]+$}, @files) {
  my $s = slurp($f);
  $macro{$1} = $2 while $s =~ /<macro name="([^"]+)">\s*(.*?)\s*<\/macro>/gs;
}
for my $f (@files) {
  my $s = slurp($f); my $o = $s;
  $s =~ s/[ \t]*<macro name="[^"]+">.*?<\/macro>\s*\n?//gs;
  1 while $s =~ s/\@macro\/(\w+)/exists $macro{$1} ? $macro{$1} : die "$f: no macro $1"/ge;
  $s =~ s/<id (name="[^"]+")\s*\/>/<item type="id" $1\/>/g;
  $s =~ s/<dimen (name="[^"]+")>([^<]*%)<\/dimen>/<item type="dimen" $1>$2<\/item>/g;
  $s =~ s/="\@id\//="\@+id\//g if $f !~ m{/values[^/]*/};       # ids defined later or elsewhere
  $s =~ s{(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)}{
    my ($a, $b, $c, %seen) = ($1, $2, $3);
    $b =~ s{<attr\b[^>]*?\sname="(android:[^"]+)"[^>]*/>}{<attr name="$1"/>}g;   # no format= on android: attrs
    $b =~ s{[ \t]*<attr name="([^"]+)"\s*/>[ \t]*\n?}{ $seen{$1}++ ? '' : $& }ge; "$a$b$c" }gse;
  if ($s ne $o) { open my $w, '>', $f or die; print $w $s }
}
